package id.solroro.android.network.response;

/**
 * The envelope of every API reply: {"status", "message", "data"}.
 */
public class Response<T> {
    private boolean status;
    private String message;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
