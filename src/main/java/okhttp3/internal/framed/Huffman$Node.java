package okhttp3.internal.framed;

/**
 * A node of the HPACK Huffman code tree (HuffmanTable builds it). An inner node has 256 children
 * in children, one for each next byte of input; a leaf has children null, its decoded byte in
 * symbol and in terminalBits the number of its code's bits that fall in the last byte looked up
 * (1 to 8).
 */
public final class Huffman$Node {
    /** The children (a Huffman$Node[256]) of an inner node; null for a leaf. */
    public final Object children;
    /** The symbol of a leaf. */
    public final int symbol;
    /** The bits of a leaf's code used in its last byte. */
    public final int terminalBits;

    /** An inner node. */
    public Huffman$Node() {
        this.children = new Huffman$Node[256];
        this.symbol = 0;
        this.terminalBits = 0;
    }

    /** A leaf for symbol whose code ends bits bits into its last byte. */
    public Huffman$Node(int symbol, int bits) {
        this.children = null;
        this.symbol = symbol;
        int b = bits & 0x07;
        this.terminalBits = b == 0 ? 8 : b;
    }
}
