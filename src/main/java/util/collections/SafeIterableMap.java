/*
 * Insertion-ordered map stored as a doubly linked list of immutable entries, which can be changed
 * while it is being iterated. Each iterator from iterator() or iteratorWithAdditions() is
 * registered in a weak map. remove notifies each registered iterator before unlinking an entry, so
 * the iterator can step past that entry; the weak keys let abandoned iterators be collected. get
 * walks the list from mStart. put does not check for an existing key, so putIfAbsent is what
 * prevents duplicate keys.
 */
package util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("WeakerAccess")
public class SafeIterableMap<K,V> implements Iterable<Map.Entry<K,V>>{
    /**
     * The first and last entries of the list; both are null when the map is empty.
     */
    public Entry<K,V> mStart;
    public Entry<K, V> mEnd;
    /**
     * Only the weakly held keys matter; the Boolean values are always false.
     */
    public final WeakHashMap<RemoveListener<K,V>, Boolean> mIterators = new WeakHashMap<>();
    /**
     * mSize is raised by each put and lowered by each successful remove; equals compares it first.
     */
    public int mSize = 0;
    
    /**
     * Returns the first entry whose key equals k, or null. Stored keys must be non-null, because
     * equals is called on them.
     */
    public Entry<K,V> get(K k){
        Entry<K,V> current = mStart;
        while(current != null){
            if(current.mKey.equals(k)) {
                break;
            }
            current = current.mNext;
        }
        return current;
    }
    
    public final IteratorWithAdditions iteratorWithAdditions(){
        IteratorWithAdditions iterator = new IteratorWithAdditions();
        // Registration lets later removals move this iterator off a deleted entry.
        mIterators.put(iterator, false);
        return iterator;
    }
    
    /**
     * Always appends a new entry, even for a key already present; a second entry with the same key
     * stays hidden behind the first for get and remove.
     */
    public final Entry<K,V> put(K k, V v){
        Entry<K,V> newEntry = new Entry<>(k,v);
        mSize++;
        // Empty list: the new entry becomes both the head and the tail.
        if(mEnd == null){
            mStart = newEntry;
            mEnd = mStart;
            return newEntry;
        }
        mEnd.mNext = newEntry;
        newEntry.mPrevious = mEnd;
        mEnd = newEntry;
        return newEntry;
    }
    
    public V putIfAbsent(K key, V v) {
        Entry<K,V> current = get(key);
        if(current != null){
            return current.mValue;
        }
        put(key, v);
        return null;
    }
    
    public V remove(K key){
        Entry<K,V> entry = (Entry<K,V>)get(key);
        if(entry == null) return null;
        mSize--;
        // Iterators are notified while the entry is still linked, so they can use its mPrevious
        // and mNext links to move off it.
        if(!mIterators.isEmpty()){
            for(RemoveListener<K,V> iter : mIterators.keySet()){
                iter.onEntryRemoved(entry);
            }
        }
        // A missing predecessor means the entry was the head, so the head moves to its successor;
        // the tail is handled the same way below.
        if(entry.mPrevious != null){
            entry.mPrevious.mNext = entry.mNext;
        }else {
            mStart = entry.mNext;
        }
        if(entry.mNext != null){
            entry.mNext.mPrevious = entry.mPrevious;
        }else {
            mEnd = entry.mPrevious;
        }
        // The detached entry keeps no links, so it holds no references into the list.
        entry.mNext = null;
        entry.mPrevious = null;
        
        return entry.mValue;
    }
    
    @Override
    public final boolean equals(Object other){
        if(other == this) return true;
        if(!(other instanceof SafeIterableMap)) return false;
        SafeIterableMap map = (SafeIterableMap)other;
        // Maps of different sizes are unequal without any walk.
        if(mSize != map.mSize) return false;
        Iterator<Map.Entry<K,V>> iterator = iterator();
        Iterator<Map.Entry<K,V>> otherIterator = map.iterator();
        // Entries are compared pairwise in insertion order, so the same pairs in a different order
        // are unequal. Each iterator() call here also registers an iterator in mIterators.
        while(((ListIteratorBase)iterator).hasNext() && ((ListIteratorBase)otherIterator).hasNext()){
            Object current = iterator.next();
            Object otherCurrent = otherIterator.next();
            if((current == null && otherCurrent != null || current != null && !current.equals(otherCurrent))) return false;
        }
        return !(iterator.hasNext() || otherIterator.hasNext());
    }
    
    @Override
    public final Iterator<Map.Entry<K,V>> iterator() {
        // The bounds are captured when the iterator is created, and mEnd is inclusive. Entries
        // appended afterwards lie past mEnd and are not visited.
        AscendingIterator<K,V> ascending = new AscendingIterator<>(mStart, mEnd);
        mIterators.put(ascending, false);
        return ascending;
    }
    
    @Override
    public final int hashCode(){
        int result = 0;
        // Sums the entry hashes, so the result does not depend on order, and maps that are equal
        // get equal hashes.
        Iterator<Map.Entry<K,V>> iterator = iterator();
        while(((ListIteratorBase)iterator).hasNext()){
            result += ((Map.Entry)iterator.next()).hashCode();
        }
        return result;
    }
    
    @Override
    public final String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K,V>> iterator = iterator();
        while(((ListIteratorBase)iterator).hasNext()){
            sb.append(((Map.Entry)iterator.next()).toString());
            if(((ListIteratorBase)iterator).hasNext()){
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
    
    
    
    /**
     * Key and value are fixed once created, and setValue throws. Only mNext and mPrevious change,
     * as the map links and unlinks the entry.
     */
    public static final class Entry<K,V> implements Map.Entry<K,V>{
        public final K mKey;
        public final V mValue;
        public Entry<K,V> mNext;
        public Entry<K,V> mPrevious;
        
        public Entry(K key, V value){
            mKey = key;
            mValue = value;
        }
        
        @Override
        public final boolean equals(Object o){
            if(o == this) return true;
            if(!(o instanceof Entry)) return false;
            Entry entry = (Entry)o;
            // Equal when both keys and both values are equal; key and value must be non-null here.
            return !(!mKey.equals(entry.mKey) || !mValue.equals(entry.mValue));
        }
        
        @Override
        public final K getKey(){
            return mKey;
        }
        
        @Override
        public final V getValue(){
            return mValue;
        }
        
        @Override
        public final V setValue(V value){
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
        
        @Override
        public final int hashCode(){
            // XOR of the key and value hashes, the same formula Map.Entry specifies.
            return mKey.hashCode() ^ mValue.hashCode();
        }
        
        @Override
        public final String toString(){
            return mKey + "=" + mValue;
        }
    }
    
    /**
     * Walks from mNext to the inclusive end mEnd in the direction forward() defines. It is
     * repaired through onEntryRemoved when the map deletes an entry.
     */
    public static abstract class ListIteratorBase<K,V> extends RemoveListener<K,V> implements Iterator {
        public Entry<K,V> mEnd;
        public Entry<K,V> mNext;
    
        public abstract Entry<K,V> forward(Entry<K, V> entry);
        public abstract Entry<K,V> backward(Entry<K,V> entry);
        
        public ListIteratorBase(Entry<K,V> start, Entry<K,V> end){
            mEnd = end;
            mNext = start;
        }
        
        @Override
        public final boolean hasNext() {
            return mNext != null;
        }
        
        @Override
        public final void onEntryRemoved(Entry<K, V> entry){
            // Removing the one entry still left in range ends the iteration.
            if(mEnd == entry && entry == mNext){
                mNext = null;
                mEnd = null;
            }
            // When the end entry is removed, the end moves one step back. This runs before the
            // mNext check so that check sees the new end.
            if(mEnd == entry){
                mEnd = backward(mEnd);
            }
            // Example: with range A..C and mNext = B, removing B sets mNext to C. With mNext = C =
            // mEnd, the first branch has already ended the iteration.
            if(mNext == entry){
                mNext = (mNext == mEnd || mEnd == null)? null : forward(mNext);
            }
        }
        
        @Override
        public final Object next(){
            Entry<K,V> current = mNext;
            // Stops advancing once the end is returned, so mEnd is yielded exactly once.
            mNext = (mNext == mEnd || mEnd == null)? null : forward(mNext);
            return current;
        }
    }
    
    /**
     * Reads links live from the map instead of fixed bounds, so entries appended during iteration
     * are still visited. It is an inner class so it can read mStart.
     */
    public final class IteratorWithAdditions extends RemoveListener<K,V> implements Iterator {
        public Entry<K,V> mCurrent;
        // true until the first call to next()
        public boolean mBeforeStart = true;
        
        @Override
        public final boolean hasNext(){
            if(mBeforeStart){
                // Before the first next(), checks the map's current head, so entries added before
                // iteration starts are seen.
                return mStart != null;
            }
            return mCurrent != null && mCurrent.mNext != null;
        }
        
        @Override
        public final Object next(){
            if(mBeforeStart){
                mBeforeStart = false;
                mCurrent = mStart;
            }else {
                // Calling next() after the last entry returns null instead of throwing
                // NoSuchElementException.
                mCurrent = mCurrent != null? mCurrent.mNext : null;
            }
            return mCurrent;
        }
        
        @Override
        public final void onEntryRemoved(Entry<K, V> entry){
            // Example: with list A, B, C, removing current entry B moves mCurrent back to A, and
            // the next call to next() reads A.mNext, which is C by then. Removing the head resets
            // to the before-start state.
            if(entry == mCurrent){
                mCurrent = mCurrent.mPrevious;
                mBeforeStart = mCurrent == null;
            }
        }
        
    }
    
    /**
     * forward follows mNext, so start is the earlier entry and end the later one.
     */
    public static final class AscendingIterator<K,V> extends ListIteratorBase<K,V>{
        
        public AscendingIterator(Entry<K,V> start, Entry<K,V> end){
            super(start, end);
        }
        
        @Override
        public final Entry<K,V> forward(Entry<K, V> entry){
            return entry.mNext;
        }
        
        @Override
        public final Entry<K,V> backward(Entry<K,V> entry){
            return entry.mPrevious;
        }
    }
    
    /**
     * forward follows mPrevious, so start must be the later entry and end the earlier one.
     */
    public static final class DescendingIterator<K,V> extends ListIteratorBase<K,V>{
        public DescendingIterator(Entry<K,V> start, Entry<K,V> end){
            super(start, end);
        }
        @Override
        public final Entry<K,V> forward(Entry<K,V> entry){
            return entry.mPrevious;
        }
        @Override
        public final Entry<K,V> backward(Entry<K,V> entry){
            return entry.mNext;
        }
    }
    
    /**
     * Base type for everything kept in mIterators; remove calls onEntryRemoved before it unlinks
     * the entry.
     */
    public static abstract class RemoveListener<K,V>{
        public abstract void onEntryRemoved(Entry<K,V> entry);
    }
}
