/*
 * A runtime exception that classifies a failed Retrofit call as a network, HTTP or unexpected
 * error, with one subclass per Kind, each built through a static factory. The HTTP subclass reads
 * the error body as JSON into a server error model and takes a message and an error code from it.
 * When reading or parsing fails, it falls back to the HTTP status text. The other two subclasses
 * wrap the original cause and keep its message.
 */
package my.com.fendavel.radiox.core.services.network.exceptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.util.GsonHolder;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends RuntimeException {

  private final String url;
  private final Response response;
  private final Kind kind;
  private final Retrofit retrofit;



  public static ApiException apiError(String error, Response response,
      Retrofit retrofit) {
    return new ApiException(error, response, retrofit);
  }

  public static NetworkException networkError(IOException exception) {
    return new NetworkException(exception);
  }

  public static UnexpectedException unexpectedError(Throwable exception) {
    return new UnexpectedException(exception);
  }

  /**
   * Package-private, so instances come from the nested subclasses; url, response and retrofit are
   * null for network and unexpected errors.
   */
  RetrofitException(String message, String url, Response response, Kind kind,
      Throwable exception, Retrofit retrofit) {
    super(message, exception);
    this.url = url;
    this.response = response;
    this.kind = kind;
    this.retrofit = retrofit;
  }


  public enum Kind {
    /**
     * An {@link IOException} occurred.
     */
    NETWORK,
    /**
     * An error response was received from the server.
     */
    HTTP,
    /**
     * Any other error.
     */
    UNEXPECTED
  }

  public static class ApiException extends RetrofitException {
    private String errorCode;
    private int responseCode;
    private String errorMessage;

    public ApiException(String error, Response response,
        Retrofit retrofit) {
      // The error string is stored as url, and the status text becomes the superclass message,
      // which getMessage below replaces.
      super(response.message(), error, response, Kind.HTTP, null, retrofit);
      try {
        // Any failure in this block, such as a null error body or a body that parses to null,
        // lands in the catch below.
        InputStream inputStream = response.errorBody().byteStream();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder sb = new StringBuilder();
        String line;
        // Lines are joined without line breaks before the JSON is parsed.
        while ((line = bufferedReader.readLine()) != null) {
          sb.append(line);
        }
        String bodyResponse = sb.toString();
        my.com.fendavel.radiox.core.commons.exceptions.NetworkException serverError = GsonHolder.Companion.getGson()
            .fromJson(bodyResponse, my.com.fendavel.radiox.core.commons.exceptions.NetworkException.class);
        // Example: a 404 with an empty body sets Not Found, then Gson returns null, so
        // getErrorCode throws and the catch produces Not Found (404).
        if(response.code() == 404){
          errorMessage = "Not Found";
        }else {
          if(serverError.getStatusMessage() == null){
            // Without a server status message, the status text and code are combined, for example
            // Bad Request (400).
            errorMessage = response.message() + " ("+ response.code()+ ")";
          }else{
            errorMessage = serverError.getStatusMessage();
          }
        }
        errorCode = serverError.getErrorCode();
      } catch (Throwable io) {
        // Keeps a message already chosen, or else uses the status text, and appends the code in
        // parentheses.
        errorMessage = (errorMessage == null ? response.message() : errorMessage) + " ("+response.code()+")";
      }
      // Set after the try so that it is filled on both the success and the failure path.
      responseCode = response.code();
    }

    public String getErrorCode() {
      return errorCode;
    }

    public int getResponseCode() {
      return responseCode;
    }

    /**
     * Returns the derived errorMessage instead of the message passed to the superclass.
     */
    @Override
    public String getMessage() {
      return errorMessage;
    }
  }

  public static class NetworkException extends RetrofitException {
    public NetworkException(IOException exception) {
        super(exception.getMessage(), null, null, Kind.NETWORK, exception, null);

    }

  }

  public static class UnexpectedException extends RetrofitException {
    public UnexpectedException(Throwable exception) {
        super(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }
  }
}
