/*
 * Base for select-server protocols: sets isSelectServerProt and supplies login fields, namely
 * server id, name and a 1/0 flag from ActivityCache, a fixed platform id, the AppConfig channel,
 * an empty extra and the action add.
 */
package app.net.request;

import app.AppConfig;

public abstract class SeBaseProtocol extends BaseProtocol {

	public SeBaseProtocol() {
		isSelectServerProt = true;
	}

	public int getServerId() {
		return ActivityCache.serverId;
	}

	public String getServerName() {
		return ActivityCache.serverName;
	}

	public byte getFlag() {
		return (byte) (ActivityCache.flag ? 1 : 0);
	}

	public String getPlatformId() {
		return "guopan_add_zh_001";
	}

	public String getChannelId() {
		return AppConfig.channel;
	}

	public String getExtra() {
		return "";
	}

	public String getAction() {
		return "add";
	}

}
