/*
 * A change that is applied when it is published and answers its result. A buffered update
 * applies its change once and answers the kept result from then on.
 */
package j.update;

public abstract class Update {
    boolean buffered;
    private boolean applied;
    private Object result;

    protected abstract Object compute();

    public Object apply() {
        if (!buffered) {
            return compute();
        }
        if (!applied) {
            result = compute();
            applied = true;
        }
        return result;
    }
}
