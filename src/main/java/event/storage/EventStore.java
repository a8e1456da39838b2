package event.storage;

/**
 * Base interface for simple event persistent storage.
 *
 * @param <T> Type of entity to store.
 */
public interface EventStore<T> {
    /**
     * Returns one entity matching given criteria.
     * <p>
     * If more than one matches the given criteria, the first one is returned.
     *
     * @param where arguments of WHERE clause (can be null).
     * @param whereValues values of WHERE clause (can be null).
     * @param groupBy argument of GROUP BY clause (can be null).
     * @param having argument of HAVING clause (can be null).
     * @param orderBy argument of ORDER clause (can be null).
     * @param limit limiting the maximum items to be included in the result. Primarily use when retrieving the top N items(can be null).
     *
     * @return an entity matching the criteria or null if not any.
     */
    T query(String[] where, String[] whereValues, String groupBy, String having, String orderBy, String limit);

    /**
     * Inserts given entity entry.
     *
     * @param entity to store.
     *
     * @return entity unique identifier.
     */
    Long insert(T entity);
}
