/*
 * Reads a binary dinosaur config from an internal asset into this singleton's public fields and a
 * NodeData tree under root. parse reads its sections in a fixed order (bubble offset, root
 * pictures, optional animation node, global alpha block, optional dinosaur node), so the stream
 * layout must match that order exactly. parseDinosaur reads a stream that holds only the dinosaur
 * section. Nodes and leaves are created on first use and then reused, so each parse overwrites
 * earlier data in place, and all callers share one handle and one result.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset;

import android.util.Log;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager.FileType;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.AlphaBitsData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.parser.ReadCommon;
import com.melverio.game.utils.IOUtil;

import java.io.IOException;
import java.io.InputStream;

public class DinosaurConfigParser {

	public static final int DINOSAUR_ANIMATION_BLOCK_STANDBY = 0;
	public static final int DINOSAUR_ANIMATION_BLOCK_WALK = 1;
	public static final int DINOSAUR_ANIMATION_BLOCK_SPECIAL = 2;

	// Level 1 index
	public static final int ANIM_NODE_INDEX = 0;
	public static final int DINOSAUR_NODE_INDEX = 1;

	// Dinosaur level 2 index
	public static final int DINOSAUR_STANDBY_NODE_INDEX = 0;
	public static final int DINOSAUR_WALK_NODE_INDEX = 1;
	public static final int DINOSAUR_SPECIAL_NODE_INDEX = 2;

	// Dinosaur leaf index
	public static final int DINOSAUR_SHADOW_LEAF_INDEX = 0;
	public static final int DINOSAUR_BODY_LEAF_INDEX = 1;
	public static final int DINOSAUR_MOVE_INFO_INDEX = 2;

	public final static String[] actions = new String[] { "standby", "walk",
			"special" };

	/**
	 * These two tables are inverse permutations: action 0 maps to texture 1 and texture 1 maps
	 * back to action 0, action 1 maps to texture 2, and action 2 maps to texture 0.
	 */
	public static final int[] ACTION_TO_TEXTURE = new int[] { 1, 2, 0 };
	public static final int[] TEXTURE_TO_ACTION = new int[] { 2, 0, 1 };

	public static final int[] ids = new int[] { 0, 1, 2 };

	private static DinosaurConfigParser _instance;

	private FileHandle _handle = new FileHandle();

	private DinosaurConfigParser() {
	}

	/**
	 * The parser is created on the first call, and every caller then gets the same parser and the
	 * same parsed fields.
	 */
	public static DinosaurConfigParser getInstance() {
		if (_instance == null)
			_instance = new DinosaurConfigParser();

		return _instance;
	}

	/**
	 * Returns null until a dinosaur section has been read, because child slots start empty.
	 */
	public NodeData getDinosaurNode() {
		return root.childNodes[DINOSAUR_NODE_INDEX];
	}

	public NodeData getAnimNode() {
		return root.childNodes[ANIM_NODE_INDEX];
	}

	public int bubbleX;
	public int bubbleY;

	public int alphaX;
	public int alphaY;
	public int alphaWidth;
	public int alphaHeight;
	/**
	 * Starts at 1024 bytes and only grows; alphaBufLen, not alphaBuf.length, tells how many bytes
	 * are valid.
	 */
	public byte[] alphaBuf = new byte[1024];
	public int alphaBufLen;
	public int alphaGridSize = 4;

	public NodeData root = new NodeData();

	public boolean hasAnimNode = false;
	public boolean hasDinosaurNode = false;
	
	public void parse(String path) {

		_handle.set(path, FileType.Internal);
		// A missing file is only logged; the read below then throws FileManager's
		// RuntimeException.
		if (!FileManager.getInstance().exists(_handle)) {
			Log.e("sdaf", "No file: " + path);
		}

		InputStream is = FileManager.getInstance().read(_handle);

		try {

			// bubble data
			if (ReadCommon.readInt(is) == 1) {
				// File values are shifted by +55 in x and -11 in y, so 100,50 becomes 155,39; any
				// flag other than 1 stores -1,-1 instead.
				bubbleX = ReadCommon.readInt(is)+55;
				bubbleY = ReadCommon.readInt(is)-11;
			}else
			{
				bubbleX = -1;
				bubbleY = -1;
			}

			// num of leafs
			int numLeaf = ReadCommon.readInt(is);
			// Leaves are refilled from slot 0, reusing objects from an earlier parse; slots past
			// the new count keep their old data.
			root.leafCount = 0;
			for (int i = 0; i < numLeaf; i++) {
				readPicture(is, root.childLeaves, root.leafCount);
				root.leafCount++;
			}

			// dinosaur animation
			int leafNum = ReadCommon.readInt(is);
			// A count of -1 marks no animation; a node from an earlier parse stays in place, but
			// hasAnimNode becomes false.
			if (leafNum == -1) {
				hasAnimNode = false;
			} else {
				hasAnimNode = true;
				readAnimation(is, leafNum);
			}

			// alpha block
			alphaWidth = ReadCommon.readInt(is);
			alphaHeight = ReadCommon.readInt(is);
			alphaX = ReadCommon.readInt(is);
			alphaY = ReadCommon.readInt(is);
			alphaGridSize = ReadCommon.readInt(is);
			alphaBufLen = ReadCommon.readInt(is);
			if (alphaBufLen > alphaBuf.length) {
				alphaBuf = new byte[alphaBufLen];
			}
			IOUtil.read(is, alphaBuf, 0, alphaBufLen);

			// dinosaur definition
			int dinosaurToken = ReadCommon.readInt(is);
			if (dinosaurToken == 1) {
				hasDinosaurNode = true;
				readDinosaur(is);
			}else
			{
				hasDinosaurNode = false;
			}
			
			is.close();
		} catch (IOException e) {
			// The exception is printed and swallowed, so fields read before the failure hold new
			// values and the rest hold old ones.
			e.printStackTrace();
		}

	}

	/**
	 * Expects a stream with only the dinosaur section; hasDinosaurNode is not changed here.
	 */
	public void parseDinosaur(String path) {
		_handle.set(path, FileType.Internal);
		InputStream is = FileManager.getInstance().read(_handle);

		try {

			// dinosaur definition
			readDinosaur(is);

			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void readAnimation(InputStream is, int leafNum) throws IOException {

		NodeData anim = ensureNode(root.childNodes, ANIM_NODE_INDEX);
		anim.setName("animation");
		anim.leafCount = 0;
		for (int i = 0; i < leafNum; i++) {
			readPicture(is, anim.childLeaves, anim.leafCount);
			anim.leafCount++;
		}
		
	}
	

	/**
	 * The section holds the shadow picture for leaf slot 0 and a count of animation types. Each
	 * type then gives a name, a picture count and that many pictures for child node i, and the
	 * move info fills leaf slot 2. The STANDBY, WALK and SPECIAL node indexes address the right
	 * types only if the file lists them in that order. More than 30 types or pictures overrun the
	 * fixed child arrays.
	 */
	private void readDinosaur(InputStream is) throws IOException {
		NodeData dinosaur = ensureNode(root.childNodes, DINOSAUR_NODE_INDEX);
		dinosaur.setName("dinosaur");
		dinosaur.leafCount = 1;

		// shadow
		readPicture(is, dinosaur.childLeaves, 0);
		int anim_type_count = ReadCommon.readInt(is);
		for (int i = 0; i < anim_type_count; i++) {
			// type name
			String animName = ReadCommon.readString(is);
			NodeData anim = ensureNode(dinosaur.childNodes, i);
			anim.setName(animName);

			// type nodes
			int count = ReadCommon.readInt(is);

			anim.leafCount = count;
			for (int j = 0; j < count; j++) {
				readPicture(is, anim.childLeaves, j);
			}
		}

		// move info
		readPicture(is, dinosaur.childLeaves, 2);
	}

	private NodeData ensureNode(NodeData[] data, int index) {
		if (data[index] == null) {
			data[index] = new NodeData();
		}
		return data[index];
	}

	private LeafData readPicture(InputStream is, LeafData[] nodes, int index)
			throws IOException {
		if (nodes[index] == null) {
			nodes[index] = new LeafData();
		}

		return readPicture(is, nodes[index]);
	}

	/**
	 * A record holds a name string, width, height, x, y and an alpha flag; flag 1 adds a grid
	 * size, a byte count and that many alpha bytes. The alpha object and its buffer are reused and
	 * grown only when needed, and with any other flag an earlier alphaData stays attached.
	 */
	private LeafData readPicture(InputStream is, LeafData data)
			throws IOException {
		String url = ReadCommon.readString(is);
		int width = ReadCommon.readInt(is);
		int height = ReadCommon.readInt(is);
		int x = ReadCommon.readInt(is);
		int y = ReadCommon.readInt(is);
		int ip = ReadCommon.readInt(is);
		if (ip == 1) {
			if (data.alphaData == null)
				data.alphaData = new AlphaBitsData();

			int grid = ReadCommon.readInt(is);
			int len = ReadCommon.readInt(is);
			if (data.alphaData.alphaBits == null
					|| len > data.alphaData.alphaBits.length) {
				data.alphaData.alphaBits = new byte[len];
			}

			IOUtil.read(is, data.alphaData.alphaBits, 0, len);

			// These values are narrowed to short, so only their low 16 bits are kept.
			data.alphaData.alphaGridSize = (short) grid;
			data.alphaData.x = (short) x;
			data.alphaData.y = (short) y;
			data.alphaData.h = (short) height;
		}

		// set passes the string to setName, so it becomes the name, not the url, and the cached
		// url is cleared for getUrl to rebuild.
		data.set(url, width, height, x, y);

		return data;
	}

}
