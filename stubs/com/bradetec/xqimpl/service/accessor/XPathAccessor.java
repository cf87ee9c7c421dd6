// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xqimpl.service.accessor;

import com.bradetec.xq.XQAccessor;

public class XPathAccessor implements XQAccessor
{
}
