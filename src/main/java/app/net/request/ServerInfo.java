/*
 * Plain holder of one server's name, host address, version and port.
 */
package app.net.request;

public class ServerInfo {
	/*
	 * 服务器名称
	 */
	public String name;

	/*
	 * 服务器地址
	 */
	public String host;
	/*
	 * 版本
	 */
	public int version;
	
	public int port;
	
}
