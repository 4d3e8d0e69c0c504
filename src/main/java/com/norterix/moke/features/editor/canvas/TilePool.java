/*
 * Hands out square tiles of tileSize pixels, reusing freed tiles before creating new ones. When
 * nothing is free and the used count has reached maxTiles, it first asks releaseTiles to free
 * some. If nothing gets freed, a new tile is still created, so the used count can exceed maxTiles.
 */
package com.norterix.moke.features.editor.canvas;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TilePool {
    private int tileSize;
    private int maxTiles;
    private Function1<TilePool, Unit> releaseTiles;
    private List<Tile> usedTiles;
    private List<Tile> availableTiles;

    public TilePool(int tileSize,
                    int maxTiles,
                    Function1<TilePool, Unit> releaseTiles,
                    List<Tile> usedTiles) {
        this.tileSize = tileSize;
        this.maxTiles = maxTiles;
        this.releaseTiles = releaseTiles;
        this.usedTiles = usedTiles;
        this.availableTiles = new ArrayList<>();
    }

    // Default-argument bridge: bit 8 set means start with a new empty used-tile list
    public TilePool(int tileSize, int maxTiles, Function1 releaseTiles, List usedTiles, int defaults) {
        // With defaults of 8, the given list is ignored and tracking starts from an empty list.
        this(tileSize, maxTiles, releaseTiles, (defaults & 8) != 0 ? new ArrayList<Tile>() : usedTiles);
    }

    public Tile getTile() {
        if (this.availableTiles.size() == 0 && this.usedTiles.size() >= this.maxTiles) {
            this.releaseTiles.invoke(this);
        }

        if (this.availableTiles.size() > 0) {
            // Free tiles are reused oldest first. getTile leaves the reference count at zero until
            // a TileList adds the tile.
            Tile tile = this.availableTiles.remove(0);
            this.usedTiles.add(tile);
            return tile;
        } else {
            Tile tile = new Tile(this.tileSize, this.tileSize, null, 4);
            this.usedTiles.add(tile);
            return tile;
        }
    }

    public void recycleTile( Tile tile) {
        tile.setReferences$app_release(tile.getReferences$app_release() - 1);
        int re = tile.getReferences$app_release();
        // Example: a tile held by two lists has a count of 2. The first recycle leaves 1 and the
        // tile stays in use; the second reaches 0 and moves it to the free list.
        if (re == 0) {
            this.usedTiles.remove(tile);
            this.availableTiles.add(tile);
        }

    }
}
