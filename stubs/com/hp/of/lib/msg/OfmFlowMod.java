// Controller SDK stand-in.
package com.hp.of.lib.msg;

import com.hp.util.ip.IpAddress;

public record OfmFlowMod(boolean delete, IpAddress ipSrc, boolean drop) {
}
