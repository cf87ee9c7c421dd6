// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xqimpl.envelope;

import com.bradetec.xq.XQPart;

public class XQPartImpl implements XQPart
{
    private Object content_;
    private String contentType_;

    public XQPartImpl()
    {
    }

    public XQPartImpl( Object _content, String _contentType )
    {
        setContent( _content, _contentType );
    }

    public Object getContent()
    {
        return content_;
    }

    public String getContentType()
    {
        return contentType_;
    }

    public void setContent( Object _content, String _contentType )
    {
        content_ = _content;
        contentType_ = _contentType;
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new InternalError();
        }
    }
}
