/*
 * Holds push server host and port constants, where PUSHSERVER_IP and PUSHSERVER_PPRT alias the
 * test pair, so callers see whichever pair these two assignments pick.
 */
package com.garvimex.lovehouse.bean.app;

/**
 * 服务器配置类
 */
public class AppLoveHouseConfig {

    static final String PUSHSERVER_IP_TEST =  "192.168.1.32";

    public static final String PUSHSERVER_IP_RELEASE = "push.server.example";

    public static final int PUSHSERVER_PPRT_TEST = 6503;

    public static final int PUSHSERVER_PPRT_RELEASE = 6503;

    /**
     * 内测环境
     */
    public static final String PUSHSERVER_IP = PUSHSERVER_IP_TEST;
    /**
     * The test and release ports are equal, so only the host changes when switching environments.
     */
    public static final int PUSHSERVER_PPRT = PUSHSERVER_PPRT_TEST;

}
