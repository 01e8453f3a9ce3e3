package com.garrevex.english.access;

/**
 * Body of the account API's create/update/verify answers. No caller reads any of it.
 */
public class DefaultResponse {
}
