// Controller SDK stand-in.
package com.hp.util.ip;

public record IpAddress(String address) {
}
