/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.drasalio.phoicebox.dagger;

class PlaceholderModule {
}
