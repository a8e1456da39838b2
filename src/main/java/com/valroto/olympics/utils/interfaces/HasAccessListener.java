package com.valroto.olympics.utils.interfaces;

/**
 * 
 * Listener de seguridad para validar el acceso del usuario
 *
 */
public interface HasAccessListener {

	/**
	 * Called on successful validation with the key to use for later requests.
	 */
	void auth_ok(String apiKey);

	void auth_error(Error error);

	/**
	 * Reasons passed to auth_error when access is refused or cannot be checked.
	 */
	enum Error {
        HAS_ACCESS_FALSE,
		HAS_ACCESS_ERROR,
		WEB_ENTITLEMENT_ERROR,//conexion con el servidor de entitlement
		HAS_ACCESS_AUTH_ERROR,
		HAS_ACCESS_URN_ERROR,
        UNKNOWN,//no se sabe el error
        NO_LOGIN,//si no tiene login
	}
}
