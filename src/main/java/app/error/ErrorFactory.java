package app.error;

import com.google.gson.stream.MalformedJsonException;

import app.model.base.BaseModel;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * @class ErrorFactory
 * @description Administra los tipos de errores generados por el servicio
 */

public class ErrorFactory extends BaseModel {

    public static final String TAG = ErrorFactory.class.getSimpleName();

    /**
     * @param throwable - Excepcion del servicio
     * @return devuelve un codigo de error y un mensaje
     * @interface getCauseException
     * @description Captura los errores del sistema y los devuelve como un el modelo ErrorResponse
     */

    public static ErrorResponse getCauseException(Throwable throwable) {

        // Every branch below overwrites the -1 code, so callers never receive -1.
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setError_code(-1);
        errorResponse.setGetErrorMessage("");

        if (throwable != null) {

            // Any other IOException subclass lands here as a connection error. Gson's
            // MalformedJsonException extends IOException, so it is kept out for the data branch.
            if (!(throwable instanceof MalformedJsonException) && (throwable instanceof SocketTimeoutException
                    || throwable instanceof UnknownHostException
                    || throwable instanceof ConnectException
                    || throwable instanceof IOException)
            ) {
                errorResponse.setError_code(ErrorResponse.ERROR_CONEXION);
                errorResponse.setGetErrorMessage("");

            } else if (throwable instanceof MalformedJsonException
                    || throwable instanceof IllegalStateException
                    || throwable instanceof JsonSyntaxException
            ) {
                errorResponse.setError_code(ErrorResponse.ERROR_DATA);
                errorResponse.setGetErrorMessage("");
            } else {
                errorResponse.setError_code(ErrorResponse.ERROR_SIMPLE);
                // Only unrecognised throwables carry a message. A throwable with a null message
                // yields "Error:\nnull".
                errorResponse.setGetErrorMessage("Error:\n" + throwable.getMessage());
            }
        } else {
            // A null throwable is reported as a data error, not as a connection error.
            errorResponse.setError_code(ErrorResponse.ERROR_DATA);
            errorResponse.setGetErrorMessage("");
        }
        return errorResponse;
    }
}
