/*
 * Owns graphs and keeps the undo history of their changes. A graph taken in is attached to this
 * model; one that leaves it is handed to the model's ItemRemovalListener. Node removals and edge
 * changes in its graphs and realizer changes in its registries are recorded as commands, and
 * SequenceLayout assignments made through setPrevious as well; undo and redo replay them without
 * recording.
 */
package app.ui;

import app.reflect.Edge;
import app.reflect.GraphEvent;
import app.reflect.GraphListener;
import app.reflect.Node;
import app.reflect.Node2;
import app.reflect.NodeList;
import app.ui.layout.SequenceLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class GraphModel implements GraphListener {
    private final ArrayList<Edge> graphs = new ArrayList<>();
    private final RemovalListener removalListener = new ItemRemovalListener(this);
    private final ArrayDeque<Command> undoStack = new ArrayDeque<>();
    private final ArrayDeque<Command> redoStack = new ArrayDeque<>();
    private boolean replaying;

    public void addGraph(Edge graph) {
        graphs.add(graph);
        graph.attach(this);
        graph.addGraphListener(this);
    }

    public void removeGraph(Edge graph) {
        if (graphs.remove(graph)) {
            graph.removeGraphListener(this);
            removalListener.onRemoved(graph);
        }
    }

    public List<Edge> getGraphs() {
        return graphs;
    }

    public void onGraphEvent(GraphEvent event) {
        Edge graph = event.getGraph();
        switch (event.getType()) {
            case 1:
                record(new EdgeDeleteCommand(graph, (Node2) event.getData()));
                break;
            case 3:
                Node removed = (Node) event.getData();
                record(new Command() {
                    public void undo() {
                        graph.reInsertNode(removed);
                    }

                    public void redo() {
                        graph.removeNode(removed);
                    }
                });
                break;
            case 4:
                record(new EdgeRemoveCommand(graph, (Node2) event.getData()));
                break;
            case 7:
                record(new EdgeInsertCommand(graph, (Node2) event.getData()));
                break;
            case 8:
                record(new EdgeReapplyCommand(graph, (Node2) event.getData()));
                break;
            case 9:
                if (!(graph instanceof NodeRealizerRegistry)) {
                    break;
                }
                graph.view.PortConfig old = (graph.view.PortConfig) event.getData();
                graph.view.PortConfig installed = ((NodeRealizerRegistry) graph).getRealizer(old.getNode());
                if (old instanceof PortConfig && installed instanceof PortConfig) {
                    record(new NodeMoveCommand((PortConfig) old, (PortConfig) installed, false));
                }
                break;
            default:
        }
    }

    /**
     * Installs the realizer for the node as one undoable step; with transferLabels it takes the
     * labels of the realizer it replaces.
     */
    public void setRealizer(NodeRealizerRegistry graph, Node node, PortConfig realizer, boolean transferLabels) {
        NodeMoveCommand move = new NodeMoveCommand((PortConfig) graph.getRealizer(node), realizer, transferLabels);
        replay(move, false);
        record(move);
    }

    /**
     * Assigns the node before the list in the layout, as an undoable step.
     */
    public void setPrevious(SequenceLayout layout, NodeList list, Node node) {
        SwapCommand swap = new SwapCommand(node, list, layout);
        swap.redo();
        record(swap);
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void undo() {
        Command command = undoStack.pop();
        replay(command, true);
        redoStack.push(command);
    }

    public void redo() {
        Command command = redoStack.pop();
        replay(command, false);
        undoStack.push(command);
    }

    private void record(Command command) {
        if (!replaying) {
            undoStack.push(command);
            redoStack.clear();
        }
    }

    private void replay(Command command, boolean undo) {
        replaying = true;
        try {
            if (undo) {
                command.undo();
            } else {
                command.redo();
            }
        } finally {
            replaying = false;
        }
    }
}
