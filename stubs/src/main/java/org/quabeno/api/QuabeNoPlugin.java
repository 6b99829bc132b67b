// Stand-in for the QuabeNo host: the plugin that owns games.
package org.quabeno.api;

public class QuabeNoPlugin {
}
