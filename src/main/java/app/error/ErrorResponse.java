package app.error;

import app.model.base.BaseModel;

/**
 * @class ErrorResponse
 * @description Modelo del error de la petición Http
 */



public class ErrorResponse extends BaseModel {

    /**
     * @property ERROR_CONEXION
     * @description Define los errores de conexion, interna y externa y sin respuesta
     */
    public static final int ERROR_CONEXION = 0;

    /**
     * @property ERROR DATA
     * @description Define los errores de data, mal formateo y estructuras no validas
     */
    public static final int ERROR_DATA = 1;

    /**
     * @property ERROR_SIMPLE
     * @description Define los errores simples, no identificados por el aplicativo
     */
    public static final int ERROR_SIMPLE = 2;

    /**
     * @property error_code
     * @description Código del error
     */

    public int error_code;

    /**
     * @property getErrorMessage
     * @description Mensaje del error
     */

    public String getErrorMessage;

    /**
     * @getter getError_code
     * @description Obtiene el código del error de la petición Http
     */

    public int getError_code() {
        // error_code defaults to 0, which equals ERROR_CONEXION, so an instance whose code was
        // never set reads as a connection error.
        return error_code;
    }

    /**
     * @getter getGetErrorMessage
     * @description Obtiene el Mensaje del error de la petición Http
     */

    public String getGetErrorMessage() {
        // Null until set. ErrorFactory sets an empty string for connection and data errors and a
        // text only for ERROR_SIMPLE.
        return getErrorMessage;
    }

    /**
     * @setter setError_code
     * @parameter error_code
     * @description Inicializa el código del error de la petición Http
     */

    public void setError_code(int error_code) {
        // DialogUtils tests only ERROR_CONEXION and ERROR_DATA. Any other value shows the general
        // error text.
        this.error_code = error_code;
    }

    /**
     * @setter setGetErrorMessage
     * @parameter getErrorMessage
     * @description Inicializa el mensaje del error de la petición Http
     */

    public void setGetErrorMessage(String getErrorMessage) {
        this.getErrorMessage = getErrorMessage;
    }
}
