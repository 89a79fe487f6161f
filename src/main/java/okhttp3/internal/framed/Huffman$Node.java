package okhttp3.internal.framed;

/**
 * A node of the HPACK Huffman code tree (HuffmanTable builds it). An inner node has 256 children
 * in I, one for each next byte of input; a leaf has I null, its decoded byte in I_2 and in l the
 * number of its code's bits that fall in the last byte looked up (1 to 8).
 */
public final class Huffman$Node {
    /** The children (a Huffman$Node[256]) of an inner node; null for a leaf. */
    public final Object I;
    /** The symbol of a leaf. */
    public final int I_2;
    /** The bits of a leaf's code used in its last byte. */
    public final int l;

    /** An inner node. */
    public Huffman$Node() {
        this.I = new Huffman$Node[256];
        this.I_2 = 0;
        this.l = 0;
    }

    /** A leaf for symbol whose code ends bits bits into its last byte. */
    public Huffman$Node(int symbol, int bits) {
        this.I = null;
        this.I_2 = symbol;
        int b = bits & 0x07;
        this.l = b == 0 ? 8 : b;
    }
}
