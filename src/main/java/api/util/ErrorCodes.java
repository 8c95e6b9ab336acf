package api.util;

import api.globalmemberinformation.GlobalMemberException;
import api.idinformation.IdInformationException;
import api.memberinformation.MemberInformationException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Error checks of the API engine responses: a body holding "error" (with an optional
 * "error_description") is a service error and is raised as the API's exception; any other body
 * passes.
 */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static void checkMemberInformation(JsonObject root) throws MemberInformationException {
        if (root.has("error")) {
            throw new MemberInformationException(code(root), description(root));
        }
    }

    public static void checkGlobalMember(JsonObject root) throws GlobalMemberException {
        if (root.has("error")) {
            throw new GlobalMemberException(code(root), description(root));
        }
    }

    public static void checkIdInformation(JsonObject root) throws IdInformationException {
        if (root.has("error")) {
            throw new IdInformationException(code(root), description(root));
        }
    }

    private static String code(JsonObject root) {
        JsonElement error = root.get("error");
        return error.isJsonNull() ? "" : error.getAsString();
    }

    private static String description(JsonObject root) {
        JsonElement description = root.get("error_description");
        return description == null || description.isJsonNull() ? "" : description.getAsString();
    }
}
