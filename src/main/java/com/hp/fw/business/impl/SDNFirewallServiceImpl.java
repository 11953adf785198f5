/*
 * Keeps firewall rules in an in-memory map keyed by id and sends them to switches as flow
 * modifications, through one consumer per datapath given to the constructor. Storing and sending
 * are separate steps: create, update and the delete methods change only the map, and the send and
 * uninstall methods only call consumers. createOnNetwork and uninstallAndDeleteLocalFirewallRule
 * do both.
 */
package com.hp.fw.business.impl;

import com.hp.fw.business.api.SDNFirewallService;
import com.hp.fw.model.FirewallAction;
import com.hp.fw.model.FirewallRule;
import com.hp.of.lib.dt.DataPathId;
import com.hp.of.lib.msg.OfmFlowMod;
import com.hp.util.ip.IpAddress;

import java.util.*;
import java.util.function.Consumer;

public class SDNFirewallServiceImpl implements SDNFirewallService {
	private final Map<UUID, FirewallRule> rules = new HashMap<>();
	/**
	 * Each consumer takes the flow modifications for one switch, and the key set decides which
	 * switches a broadcast reaches.
	 */
	private final Map<DataPathId, Consumer<OfmFlowMod>> datapaths;

	public SDNFirewallServiceImpl(Map<DataPathId, Consumer<OfmFlowMod>> datapaths) {
		this.datapaths = datapaths;
	}

	public List<FirewallRule> getByAppId(String appId) {
		return rules.values().stream().filter(r -> r.appId().equals(appId)).toList();
	}

	public FirewallRule create(FirewallRule rule) {
		// Any id on the incoming rule is dropped and a random one is assigned, so two creates of
		// the same rule store two entries.
		return update(new FirewallRule(UUID.randomUUID(), rule.appId(), rule.ipSource(), rule.action()));
	}

	public FirewallRule createOnNetwork(FirewallRule rule) {
		FirewallRule created = create(rule);
		datapaths.keySet().forEach(id -> sendFirewallRule(created, id));
		return created;
	}

	public FirewallRule update(FirewallRule rule) {
		// Inserts the rule, or replaces the stored rule that has the same id.
		rules.put(rule.id(), rule);
		return rule;
	}

	public List<FirewallRule> findAll() {
		return List.copyOf(rules.values());
	}

	public void delete(UUID ruleId) {
		rules.remove(ruleId);
	}

	public FirewallRule findById(UUID ruleId) {
		return rules.get(ruleId);
	}

	public List<FirewallRule> findByIpSourceAndAction(IpAddress ip, FirewallAction action) {
		return rules.values().stream().filter(r -> r.ipSource().equals(ip) && r.action() == action).toList();
	}

	public void deleteByAppIdAndSourceIp(String appId, IpAddress ip) {
		rules.values().removeIf(r -> r.appId().equals(appId) && r.ipSource().equals(ip));
	}

	public List<OfmFlowMod> findAllFirewallAllowRules() {
		// Each ALLOW rule becomes an install message that does not drop and carries only its
		// source address.
		return findAll().stream().filter(r -> r.action() == FirewallAction.ALLOW).map(r -> new OfmFlowMod(false, r.ipSource(), false)).toList();
	}

	public FirewallRule sendFirewallRule(FirewallRule firewallRule, DataPathId id, boolean isUninstall) {
		// The drop flag is set only for DENY rules.
		datapaths.get(id).accept(new OfmFlowMod(isUninstall, firewallRule.ipSource(), firewallRule.action() == FirewallAction.DENY));
		return firewallRule;
	}

	public FirewallRule sendFirewallRule(FirewallRule firewallRule, DataPathId id) {
		return sendFirewallRule(firewallRule, id, false);
	}

	public void uninstallLocalFirewallRule(FirewallRule firewallRule) {
		datapaths.keySet().forEach(id -> sendFirewallRule(firewallRule, id, true));
	}

	public void uninstallAndDeleteLocalFirewallRule(UUID ruleId) {
		// The rule leaves the map before its uninstall messages go out, and the removed value is
		// the one uninstalled.
		uninstallLocalFirewallRule(rules.remove(ruleId));
	}

	public FirewallRule deleteRuleByDpid(FirewallRule rule, DataPathId dpid) {
		// Sends the uninstall to this one switch only, and the rule stays stored.
		return sendFirewallRule(rule, dpid, true);
	}
}
