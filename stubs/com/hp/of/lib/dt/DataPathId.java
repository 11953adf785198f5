// Controller SDK stand-in.
package com.hp.of.lib.dt;

public record DataPathId(long id) {
}
