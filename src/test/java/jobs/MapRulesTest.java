/*
 * Checks draw order and tap picking on the running game's map. Building a decor 1001 inserts it
 * right before the castle. The managed buildings and the drawing sequence stay ordered by sort
 * key, and equal keys keep their order. A point on both pictures but off both footprints picks the
 * arena, drawn later. Once only the arena picture's upper quarter is opaque, the lower point falls
 * through to the castle. Inside the arena's footprint the arena is picked regardless.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.AlphaBitsData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapConstants;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.Element;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.Array;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules map touches rest on, on the running game's map: elements are drawn in the order of
 * their sort key (row + column + size), a newly built one sorted into its place among them; a tap
 * picks the front-most element under the finger, an element being under it within its footprint,
 * or within its picture where the picture is opaque.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

	@Test
	public void drawOrderAndTapTest() {
		Play play = Play.afterGuide();
		MapManager map = GlobalSession.getMapController().getMapManager();
		@SuppressWarnings("unchecked")
		Array<Element> buildings = (Array<Element>) Play.field(map, "_manageredBuildingElement");
		// element throws when an id is absent, so a different start map fails here rather than
		// later.
		Element castle = element(buildings, 8);
		Element arena = element(buildings, 10);
		Element store = element(buildings, 9);
		assertTrue(castle.getSortKey() < arena.getSortKey());

		// A flower bed (decor 1001) built behind the castle, as the market's item builds it.
		map.createElement(1001, 1, 66, 66, true);
		// Forty frames, build-bar [1] and five frames more finish placing the bed and let the
		// lists re-sort.
		play.frames(40);
		play.tap(((AbstractDrawable[]) Play.field(play.ui().getMenu(), "_buildButton"))[1]);
		play.frames(5);
		Element bed = element(buildings, 1001);
		assertTrue(bed.getSortKey() < castle.getSortKey());
		// Each key must be at least the one before; starting at -1 lets a first key of 0 pass.
		int before = -1;
		for (int i = 0; i < buildings.size(); i++) {
			assertTrue(buildings.get(i).getSortKey() >= before);
			before = buildings.get(i).getSortKey();
		}
		// The bed lands directly before the castle: no element's key falls between theirs.
		assertSame(bed, buildings.get(indexOf(buildings, castle) - 1));
		// The decor 1014 and the store share a key; their order is kept.
		assertTrue(indexOf(buildings, element(buildings, 1014)) < indexOf(buildings, store));
		// The free dinosaurs join the buildings in one drawing sequence, by key as well.
		List<?> drawn = (List<?>) Play.field(map, "_drawSeq");
		before = -1;
		for (Object e : drawn) {
			assertTrue(((Element) e).getSortKey() >= before);
			before = ((Element) e).getSortKey();
		}
		assertTrue(drawn.contains(bed));

		// A point on both the castle's and the arena's pictures, off both footprints: the arena,
		// drawn later, is in front.
		float x = arena.getX() + arena.getWidth() / 2 - 25;
		float top = arena.getY() + arena.getHeight() - 20;
		float low = arena.getY() + arena.getHeight() - 100;
		for (float y : new float[] { top, low }) {
			assertTrue(castle.onTouch(x, y) && !castle.pointInQuad(x, y) && !arena.pointInQuad(x, y));
			assertSame(arena, map.getSelectedElement(x, y));
		}
		// With only the upper quarter of the arena's picture opaque, the low point shows the castle.
		arena.setTextureAlphas(upperQuarterOpaque(arena));
		// With alpha bits, opacity decides hits off the footprint: the top point stays on the
		// arena, the low one reaches the castle behind it.
		assertSame(arena, map.getSelectedElement(x, top));
		assertSame(castle, map.getSelectedElement(x, low));
		// Within its footprint the arena is hit where its picture is clear.
		float footprint = arena.getY() + arena.getSize() * MapConstants.GRID_HEIGHT / 2f;
		assertFalse(castle.onTouch(arena.getX(), footprint));
		assertSame(arena, map.getSelectedElement(arena.getX(), footprint));
	}

	/**
	 * The picture's alpha bits with its upper quarter opaque: one bit an 8 by 8 cell, column after
	 * column, each from the picture's top.
	 */
	private static AlphaBitsData upperQuarterOpaque(Element element) {
		AlphaBitsData bits = new AlphaBitsData();
		bits.alphaGridSize = 8;
		// Cell counts round up: a 100 by 60 picture has (60 + 7) / 8 = 8 rows and (100 + 7) / 8 =
		// 13 columns, 104 cells, packed into (104 + 7) / 8 = 13 bytes.
		int rows = ((int) element.getHeight() + 7) / 8;
		int columns = ((int) element.getWidth() + 7) / 8;
		bits.alphaBits = new byte[(rows * columns + 7) / 8];
		for (int column = 0; column < columns; column++) {
			// rows / 4 truncates: with 8 rows, rows 0 and 1 of every column are set.
			for (int row = 0; row < rows / 4; row++) {
				// Bit index is column * rows + row, low bit first in each byte: column 1, row 0
				// with 8 rows is index 8, bit 0 of byte 1.
				int index = column * rows + row;
				bits.alphaBits[index >> 3] |= 1 << (index & 7);
			}
		}
		return bits;
	}

	private static Element element(Array<Element> buildings, int configId) {
		for (int i = 0; i < buildings.size(); i++) {
			if (buildings.get(i).getFacility().getConfigId() == configId) {
				return buildings.get(i);
			}
		}
		throw new IllegalArgumentException(String.valueOf(configId));
	}

	private static int indexOf(Array<Element> buildings, Element element) {
		for (int i = 0; i < buildings.size(); i++) {
			// Identity, not equals, so the exact element is found; -1 when absent.
			if (buildings.get(i) == element) {
				return i;
			}
		}
		return -1;
	}
}
