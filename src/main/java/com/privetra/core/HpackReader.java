/*
 * Decodes HPACK header fields. readInt reads prefix-coded integers, readByteString reads raw or
 * Huffman-coded literals, and getName looks up the static table and then the dynamic table. The
 * dynamic table fills entries from the end toward the front, so the newest entry sits at headIndex
 * + 1. insertEntry evicts the oldest entries once entrySize would pass maxSize.
 */
package com.privetra.core;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.internal.framed.Huffman$Node;

import okio.ByteString;

public final class HpackReader {
	public final BufferedInput source;

	public final ArrayList dynamicTable = new ArrayList();

	public HpackHeader[] entries = new HpackHeader[8];

	/**
	 * Next free slot, counted downward: 7 for the initial 8 slots.
	 */
	public int headIndex = entries.length - 1;
	//header entries currently in use
	public int entryCount = 0;
	//bytes used by the header entries currently in use
	public int entrySize = 0;
	public int maxSize = 4096;
	public int maxTableSize = 4096;

	/**
	 * Drops entries from the oldest end until sharedSize bytes are freed, then shifts the
	 * survivors up by the number dropped. With sharedSize 50 and oldest sizes 32 then 40, both go
	 * and 2 is returned. Zero or negative needs nothing.
	 */
	public final int evictEntries(int sharedSize) {

		if(sharedSize > 0 ) {
            int entriesEvicted = 0;

            int j;
			for (j = entries.length - 1; j >= headIndex && sharedSize > 0; j--) {
                HpackHeader header = entries[j];
                sharedSize -= header.size;

                this.entrySize -= header.size;
                this.entryCount--;
				entriesEvicted++;
            }
            System.arraycopy(this.entries, this.headIndex + 1, entries, this.headIndex + 1 + entriesEvicted, this.entryCount);
            this.headIndex += entriesEvicted;
            return entriesEvicted;
		}else{
			return 0;
		}
    }

	public final void insertEntry(HpackHeader headerEntry) {
		this.dynamicTable.add(headerEntry);
		int entrySize = headerEntry.size;
		// An entry larger than maxSize is not stored; it empties the whole table instead.
		if(entrySize > this.maxSize) {
            this.dynamicTable.clear();
            Arrays.fill(this.entries, null);
            this.headIndex = this.entries.length - 1;
            this.entryCount = 0;
            this.entrySize = 0;
        } else {
            this.evictEntries(this.entrySize + entrySize - this.maxSize);
            // Only reached when the array is full. The old entries move to the upper half, so with
            // 8 slots they land in 8..15 and headIndex becomes 7.
            if(this.entryCount + 1 > this.entries.length) {
                HpackHeader[] futureEntries = new HpackHeader[this.entries.length * 2];
				System.arraycopy(entries, 0, futureEntries, entries.length, entries.length);
                this.headIndex = this.entries.length - 1;
                this.entries = futureEntries;
            }

            this.entries[this.headIndex--] = headerEntry;
            ++this.entryCount;
            this.entrySize += entrySize;
        }
    }

	/** Returns the name of the header at {@code index}: the static table first, then the dynamic table. */
	public final ByteString getName(int index) {
		if (index >= 0 && index <= StaticHeaderTable.entries.length - 1) {
			return StaticHeaderTable.entries[index].name;
		}
		// Dynamic indexes count from the newest entry. The error message shows the index 1-based.
		int newIndex = index - StaticHeaderTable.entries.length;
		if (newIndex < 0 || newIndex >= entryCount) {
			throw new IllegalArgumentException("Header index too large " + (index + 1));
		}

		return entries[headIndex + 1 + newIndex].name;
	}

	public final ByteString readByteString() {
		int firstByte = source.readByte() & 0xff;
		boolean huffmanDecode = (firstByte & 0x80) == 0x80; // 1NNNNNNN
		int length = readInt(firstByte, 0x7f);

		if (huffmanDecode) {
			// Decode the Huffman-coded literal bit by bit through the code tree.
			HuffmanTable huffman = HuffmanTable.instance;
			long byteCount = length;
			source.require(byteCount);
			byte[] encoded = source.buffer.readByteArray(byteCount);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Huffman$Node root = huffman.root;
			Huffman$Node node = root;
			int current = 0;
			int bits = 0;
			for (int i = 0; i < encoded.length; i++) {
				// Only the low bits are used, and bits stays below 16, so high bits lost when
				// shifting do not matter.
				current = current << 8 | encoded[i] & 0xff;
				bits += 8;
				while (bits >= 8) {
					int shift = bits - 8;
					node = ((Huffman$Node[]) node.children)[current >>> shift & 0xff];
					// A leaf emits its symbol and hands back the bits it did not use. An internal
					// node consumed all 8.
					if ((Huffman$Node[]) node.children == null) {
						out.write(node.symbol);
						bits -= node.terminalBits;
						node = root;
						continue;
					}
					bits = shift;
				}
			}
			// Leftover bits are left-aligned for a final lookup. The loop stops at padding, where
			// no full symbol fits.
			while (bits > 0) {
				Huffman$Node leaf = ((Huffman$Node[]) node.children)[current << 8 - bits & 0xff];
				if ((Huffman$Node[]) leaf.children != null || leaf.terminalBits > bits) {
					break;
				}
				out.write(leaf.symbol);
				bits -= leaf.terminalBits;
				node = root;
			}
			return ByteString.of(out.toByteArray());
		} else {
			return source.readByteString(length);
		}
	}

	public final int readInt(int firstByte, int prefixMask) {
		int prefix = firstByte & prefixMask;
		if (prefix < prefixMask) {
			return prefix; // This was a single-byte int.
		}

		// This is a multibyte int.
		int result = prefixMask;
		int shift = 0;
		while (true) {
			int b = source.readByte() & 0xff;
			if ((b & 0x80) == 0) { // high bit clear: 0XXXXXXX
				return result + (b << shift);
			}
			result += (b & 0x7f) << shift; // high bit set: 1XXXXXXX
			shift += 7;
		}
	}

	public HpackReader(ByteInput source) {
		this.source =Streams.buffer(source);
		
	}
}
