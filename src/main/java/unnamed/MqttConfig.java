package unnamed;

/**
 * MQTT 推送的账号与当前的连接管理器。
 * username / password 是 app 在推送服务器上的账号：MqttManager 用它们向配置地址做 Basic 认证，并作为
 * 连接 broker 的用户名和密码（配置地址的回答里没有给出时）。本机的 broker 用同一组值。
 */
public class MqttConfig {

    public static String username = "lovehouse";

    public static String password = "lovehouse";

    /**
     * MqttService 创建时放入，供服务以外的代码取用；服务未启动时为 null。
     */
    public static MqttManager mqttManager;
}
