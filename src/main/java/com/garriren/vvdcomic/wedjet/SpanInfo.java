/*
 * Holds start and end offsets of a span within a CollapsibleTextView's text.
 */
package com.garriren.vvdcomic.wedjet;

final class SpanInfo {
    public int startOffset;
    public int endOffset;
    final CollapsibleTextView layout;
    
    SpanInfo(CollapsibleTextView layout){
    	this.layout = layout;
    }
}
