// Stand-in for the App Inventor component runtime's Component, written from this app's callers:
// what fires events.
package com.google.appinventor.components.runtime;

/**
 * Declares nothing, unlike App Inventor's Component, which requires getDispatchDelegate.
 */
public interface Component {
}
