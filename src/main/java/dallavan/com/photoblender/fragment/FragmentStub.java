/*
 * Declares an empty final class with no members.
 */
package dallavan.com.photoblender.fragment;

public final class FragmentStub {
}
