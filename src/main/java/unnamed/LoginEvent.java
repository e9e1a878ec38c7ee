package unnamed;

/**
 * EventBus event: a login finished. type says which login flow it was, result 1 means it
 * succeeded.
 */
public class LoginEvent {

    private int type;
    private int result;

    public LoginEvent(int type, int result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public int getResult() {
        return result;
    }
}
