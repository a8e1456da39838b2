/*
 * Three no-argument callbacks to implement: SendAnalytics, ActivityChoseMe and Recharge.
 */
package com.valroto.olympics.utils.interfaces;

public interface MainTabsListeners {
	public void SendAnalytics();
	public void ActivityChoseMe();
	public void Recharge();
}
