/*
 * Declares an empty class in the ad package; it holds no members.
 */
package org.melnodex.jungleadventure.ad;

public class DDAdUtils {
}
