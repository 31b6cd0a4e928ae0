package com.calnetec.qicaijia;

/**
 * An error that the app reports to the user.
 */
class AppException extends Exception {
}
