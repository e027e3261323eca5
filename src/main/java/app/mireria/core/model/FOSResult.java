package app.mireria.core.model;

/**
 * Object model to wrap results from API calls, as a way of tracking view state:
 *     - what is loading
 *     - what's been loaded
 *     - did it fail
 */
public class FOSResult<T> {

    /**
     * Status of a result
     */
    public enum Status {
        NOT_SET,    // no result yet
        LOADING,    // request in progress
        SUCCESS,    // success result
        FAIL        // failure result
    }

    // store the most minimal, relevant pieces of information so views can adapt
    private Status m_status;       // determine which kind of result this represents
    private String m_error;        // if a failure, store the error to display to user
    /**
     * No factory sets this, so it is 0 unless setErrorCode is called.
     */
    private int m_errorCode;       // error code of a failure
    private T m_data;              // payload

    /**
     * Create a status-less result object.
     */
    public FOSResult() {
        m_status = Status.NOT_SET;
    }

    /**
     * Create a result with only a status set, usually init and loading.
     * @param status the status to be associated with e.g. {@link Status#NOT_SET init} or {@link Status#LOADING loading}
     */
    private FOSResult(Status status) {
        m_status = status;
    }

    /**
     * Create a success result with any data as the payload.
     * @param status the status to be associated with {@link Status#SUCCESS success} in this case
     * @param data the payload to be associated with the success result.
     */
    private FOSResult(Status status, T data) {
        m_status = status;
        m_data = data;
    }

    /**
     * Create a failure result with an error message to display to the user.
     * @param status the status to be associated with {@link Status#FAIL fail} in this case
     * @param error the error to be associated with the failure result.
     */
    private FOSResult(Status status, String error) {
        m_status = status;
        m_error = error;
    }

    public Status getStatus() {
        return m_status;
    }

    /**
     * The setters change fields independently. Nothing keeps status, data and error consistent,
     * e.g. a FAIL result can still carry data.
     */
    public void setStatus(Status status) {
        this.m_status = status;
    }

    public String getError() {
        return m_error;
    }

    public void setError(String error) {
        this.m_error = error;
    }

    public int getErrorCode() {
        return m_errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.m_errorCode = errorCode;
    }

    public T getData() {
        return m_data;
    }

    public void setData(T data) {
        this.m_data = data;
    }

    /**
     * Factory a result with only init status.
     * @param <T> There would be no data involved anyway
     * @return the result object
     */
    public static <T> FOSResult<T> init() {
        // Same state as the public no-arg constructor.
        return new FOSResult<>(Status.NOT_SET);
    }

    /**
     * Factory a result with only loading status.
     * @param <T> There would be no data involved anyway
     * @return the result object
     */
    public static <T> FOSResult<T> loading() {
        return new FOSResult<>(Status.LOADING);
    }

    /**
     * Factory a result with only success status.
     * @param <T> There would be no data involved anyway
     * @return the result object
     */
    public static <T> FOSResult<T> success() {
        // Gives a SUCCESS result whose data is null, so callers of getData must handle null even
        // on success.
        return FOSResult.success(null);
    }

    /**
     * Factory a success result with attached data.
     * @param data the payload of the result
     * @param <T> the payload type
     * @return the result object
     */
    public static <T> FOSResult<T> success(T data) {
        return new FOSResult<>(Status.SUCCESS, data);
    }

    /**
     * Factory a failure result with attached error message.
     * @param error the error the UI should show the user
     * @param <T> There would be no data involved anyway
     * @return the result object
     */
    public static <T> FOSResult<T> error(String error) {
        return new FOSResult<>(Status.FAIL, error);
    }

}
