package com.quanoza.framework.rest;

/**
 * 接口服务器的地址。DEFAULT 是当前使用的一份，调试界面可以改它的主机和端口。
 */
public class Configuration {

    /** 测试服务器 */
    public static final Configuration IWJW_TEST = new Configuration("userappbeta.example", 8101);

    /** 当前使用的服务器，启动时从保存的 server_ip / server_port 恢复 */
    public static Configuration DEFAULT = new Configuration("userapp.example", 80);

    public String hostname;
    public int port;

    public Configuration(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
    }

    /**
     * 例如 http://host:8101，端口为 80 时省略。
     */
    public String getDomain() {
        return "http://" + hostname + (port == 80 ? "" : ":" + port);
    }
}
