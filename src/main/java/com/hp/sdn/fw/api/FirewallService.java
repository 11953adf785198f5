/*
 * Declares a rule-store API like SDNFirewallService but with no datapath or local-node calls;
 * getByAppId and findByAppId have the same signature.
 */
package com.hp.sdn.fw.api;

import com.hp.fw.model.FirewallRule;
import com.hp.of.lib.msg.OfmFlowMod;
import com.hp.util.ip.IpAddress;

import java.util.List;
import java.util.UUID;

public interface FirewallService {
    public List<FirewallRule> getByAppId(String appId);

    public FirewallRule create(FirewallRule rule);
    
    public void delete(UUID ruleId);
    
    public FirewallRule update(FirewallRule rule);
    
    public List<FirewallRule> findAll();
    
    public FirewallRule findById(UUID ruleId);

    public List<FirewallRule> findByAppId(String appId);

	public void deleteByAppIdAndSourceIp(String appId, IpAddress ip);

	/**
	 * Allow rules come back as OpenFlow flow mods.
	 */
	public List<OfmFlowMod> getAllAllowFlowMod();	
}
