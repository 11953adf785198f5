/*
 * Runs the service against two switches whose consumers append to lists, then checks lookups and
 * each switch's messages. The assertions run only when the JVM has assertions enabled.
 */
package com.hp.fw.business.impl;

import com.hp.fw.model.FirewallRule;
import com.hp.of.lib.dt.DataPathId;
import com.hp.of.lib.msg.OfmFlowMod;
import com.hp.util.ip.IpAddress;

import java.util.*;

import static com.hp.fw.model.FirewallAction.*;

public class SDNFirewallServiceImplTest {
	public static void main(String[] args) {
		List<OfmFlowMod> a = new ArrayList<>(), b = new ArrayList<>();
		var one = new DataPathId(1);
		var s = new SDNFirewallServiceImpl(Map.of(one, a::add, new DataPathId(2), b::add));
		var ip = new IpAddress("192.0.2.1");
		var allow = s.create(new FirewallRule(null, "web", ip, ALLOW));
		// Only this rule is broadcast, so each list gets exactly one drop message.
		var deny = s.createOnNetwork(new FirewallRule(null, "app", ip, DENY));
		assert s.findById(allow.id()).equals(allow) && s.getByAppId("app").equals(List.of(deny)) && s.findByIpSourceAndAction(ip, DENY).equals(List.of(deny));
		assert s.findAllFirewallAllowRules().equals(List.of(new OfmFlowMod(false, ip, false)));
		var drop = new OfmFlowMod(false, ip, true);
		assert a.equals(List.of(drop)) && b.equals(a);
		// Switch one gets an uninstall, and switch two keeps its single message.
		s.deleteRuleByDpid(deny, one);
		var undrop = List.of(drop, new OfmFlowMod(true, ip, true));
		assert a.equals(undrop) && b.equals(List.of(drop));
		s.deleteByAppIdAndSourceIp("web", ip);
		assert s.findAllFirewallAllowRules().isEmpty();
		s.uninstallAndDeleteLocalFirewallRule(deny.id());
		// Switch one now has three messages, and switch two catches up to two.
		assert b.equals(undrop) && a.size() == 3 && s.findAll().isEmpty();
	}
}
