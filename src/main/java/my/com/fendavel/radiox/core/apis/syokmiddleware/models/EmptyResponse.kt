/*
 * Has no properties, so it can stand for a response body that carries no data.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

class EmptyResponse
