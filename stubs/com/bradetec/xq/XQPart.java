// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQPart extends XQCloneable
{
    Object getContent();

    String getContentType();

    void setContent( Object _content, String _contentType );
}
