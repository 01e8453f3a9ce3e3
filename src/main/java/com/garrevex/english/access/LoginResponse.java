/*
 * Gson fills the field by reflection; when an answer lacks "error", isError() returns false.
 */
package com.garrevex.english.access;

/**
 * Body of the account API's answers (versioncheck, userlogin), filled by Gson from the "error"
 * field of {"error": ..., "message": ...}.
 */
public class LoginResponse {

    private boolean error;

    public boolean isError() {
        return error;
    }
}
