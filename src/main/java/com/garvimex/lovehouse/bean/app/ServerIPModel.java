/*
 * Serializable holder for a server address split into protocol, hostname, port and path, plus a
 * separate push server host and port.
 */
package com.garvimex.lovehouse.bean.app;

import java.io.Serializable;

public class ServerIPModel implements Serializable{

    private static final long serialVersionUID = -5476051481692117803L;

    public int mIPType=0;   // IP网络类型。0。自动(根据运行环境)；1。内网；2。外网

    public String mServerProtocol = "";
    public String mServerHostname = "";
    public int mServerPort = 80;
    public String mServerPath = "";

    //推送分配服务器地址和端口
    public String mPushServerIP = "";
    /**
     * Starts at 0 while the string fields start empty, so no field here is null by default.
     */
    public int mPushServerPort = 0;

}
