/*
 * Declares the firewall rule operations: lookups by application id, rule id, or source IP with an
 * action; create, update and delete; and sending a rule to a single datapath named by DataPathId,
 * with separate calls for the local node.
 */
package com.hp.fw.business.api;

import com.hp.fw.model.FirewallAction;
import com.hp.fw.model.FirewallRule;
import com.hp.of.lib.dt.DataPathId;
import com.hp.of.lib.msg.OfmFlowMod;
import com.hp.util.ip.IpAddress;

import java.util.List;
import java.util.UUID;

public interface SDNFirewallService {
	public List<FirewallRule> getByAppId(String appId);

    public FirewallRule create(FirewallRule rule);
    public FirewallRule createOnNetwork(FirewallRule rule);
    
    public FirewallRule update(FirewallRule rule);
    
    public List<FirewallRule> findAll();
    
    public void delete(UUID ruleId);
    
    public FirewallRule findById(UUID ruleId);

    public List<FirewallRule> findByIpSourceAndAction(IpAddress ip, FirewallAction action);

	public void deleteByAppIdAndSourceIp(String appId, IpAddress ip);

	/**
	 * Returns OpenFlow flow-mod messages rather than FirewallRule objects.
	 */
	public List<OfmFlowMod> findAllFirewallAllowRules();

	/**
	 * Both overloads return a FirewallRule; this form takes an isUninstall flag that the other
	 * lacks.
	 */
	public FirewallRule sendFirewallRule(FirewallRule firewallRule, DataPathId id,
			boolean isUninstall);

	public FirewallRule sendFirewallRule(FirewallRule firewallRule, DataPathId id);

	public void uninstallLocalFirewallRule(FirewallRule firewallRule);

	public void uninstallAndDeleteLocalFirewallRule(UUID ruleId);
	//this must only delete the rule in the executed node, this is not network-wide

	public FirewallRule deleteRuleByDpid(FirewallRule rule, DataPathId dpid);
	//this must delete flows from the specified dp only

}
