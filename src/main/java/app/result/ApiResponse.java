/*
 * Serializable holder for one server reply: a payload of type T, its raw json, a message, a result
 * code and a times count. It has no logic, so ints stay 0 and references stay null until set.
 * Serializing it needs T's runtime value to be serializable too.
 */
package app.result;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    private T data;
    private String json;
    private String message;
    private int result;
    private int times;

    public T getData() {
        return data;
    }

    public String getJson() {
        return json;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public int getTimes() {
        return times;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
