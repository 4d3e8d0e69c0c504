/*
 * List of tiles that keeps each tile's reference count in step with membership. Every add path
 * raises the count, and every remove, replace or clear hands the tile to the TilePool, which
 * lowers the count and frees the tile at zero. A tile may sit in several lists and is reused only
 * after the last one lets go. The Object overloads route to the Tile-typed versions and return
 * false or -1 for anything that is not a tile.
 */
package com.norterix.moke.features.editor.canvas;

import java.util.ArrayList;
import java.util.List;

public class TileList extends ArrayList<Tile> {

    private TilePool tilePool;
    public TileList(TilePool tilePool) {
        super();
        this.tilePool = tilePool;
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Tile)
            return contains((Tile) o);
        else
            return false;
    }

    @Override
    public int size() {
        return getSize();
    }


    @Override
    public boolean add( Tile element) {
        // The count is raised only when the underlying add succeeds.
        if (super.add(element)) {
            int re = element.getReferences$app_release();
            element.setReferences$app_release(re + 1);
            return true;
        }
        return false;
    }

    @Override
    public void add(int index,  Tile element) {
        int re = element.getReferences$app_release();
        element.setReferences$app_release(re + 1);
        super.add(index, element);
    }


    @Override
    public void clear() {
        // Each tile is recycled before the backing list is emptied, so a tile that appears twice
        // is recycled twice, matching its two increments.
        for (Tile tile : this) {
            tilePool.recycleTile(tile);
        }
        super.clear();
    }

    public Boolean addAll(List<Tile> tiles) {
        // An empty argument leaves the list unchanged and returns false without touching any
        // counts.
        if (!super.addAll(tiles))
            return false;
        for (Tile tile : tiles) {
            tile.setReferences$app_release(tile.getReferences$app_release() + 1);
        }
        return true;
    }

    public Boolean addAll( int index,  List<Tile> elements) {
        if (!super.addAll(index, elements))
            return false;
        for (Tile tile : elements) {
            tile.setReferences$app_release(tile.getReferences$app_release() + 1);
        }
        return true;
    }




    @Override
    public boolean remove(Object o) {
        if (o instanceof Tile)
            return remove((Tile) o);
        else
            return false;
    }


    public boolean remove(Tile tile) {
        if (super.remove(tile)) {
            tilePool.recycleTile(tile);
            return true;
        }
        return false;
    }

    public boolean removeAll(List<Object> elements) {
        // Matches are collected first because super.removeAll drops them from this list. A tile
        // present twice is collected and recycled twice.
        List<Tile> removed = new ArrayList<>();
        for (Tile tile : this) {
            if (elements.contains(tile))
                removed.add(tile);
        }
        if (!super.removeAll(elements))
            return false;
        for (Tile tile : removed) {
            tilePool.recycleTile(tile);
        }
        return true;
    }

    public Tile removeAt(int index) {
        Tile tile = super.remove(index);
        // The removed tile goes back to the pool at once, so if its count reached zero the
        // returned tile is already on the free list.
        tilePool.recycleTile(tile);
        return tile;
    }

    @Override
    public Tile set(int index, Tile element) {
        int re = element.getReferences$app_release();
        element.setReferences$app_release(re + 1);
        // The new tile is counted before the replacement. Setting a tile over itself therefore
        // raises its count by one and then lowers it by one, leaving it unchanged.
        Tile tile = super.set(index, element);
        tilePool.recycleTile(tile);
        return tile;
    }

    public boolean contains( Tile tile) {
        return super.contains(tile);
    }

    @Override
    public int indexOf(Object o) {
        if (o instanceof Tile)
            return indexOf((Tile) o);
        else
            return -1;
    }

    public int indexOf( Tile tile) {
        return super.indexOf(tile);
    }

    @Override
    public int lastIndexOf(Object o) {
        if (o instanceof Tile)
            return lastIndexOf((Tile) o);
        else
            return -1;
    }

    public int lastIndexOf( Tile tile) {
        return super.lastIndexOf(tile);
    }

    public int getSize() {
        return super.size();
    }
}
