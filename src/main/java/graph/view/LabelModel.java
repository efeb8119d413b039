/*
 * Places labels for realizers; ModelManager finds one under a realizer's model name.
 */
package graph.view;

public interface LabelModel {
}
