/*
 * Declares a final class whose body is empty, so it adds no members.
 */
package jp.minodex.guide.model.webapi;

public final class WebAPIBackport {
}
