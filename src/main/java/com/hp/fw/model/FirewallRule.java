/*
 * Immutable rule linking an application id and source address to an action.
 */
package com.hp.fw.model;

import com.hp.util.ip.IpAddress;

import java.util.UUID;

public record FirewallRule(UUID id, String appId, IpAddress ipSource, FirewallAction action) {
}
