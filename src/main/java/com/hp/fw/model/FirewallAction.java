/*
 * Chooses whether matching traffic is passed or dropped.
 */
package com.hp.fw.model;

public enum FirewallAction {
	ALLOW, DENY
}
