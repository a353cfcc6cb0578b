// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.validationengine;

import java.util.ArrayList;
import java.util.List;

public class ObjectMetadata
{
	private final ValidationObject object;

	public ObjectMetadata(ValidationObject object)
	{
		this.object = object;
	}

	public ProxyField getProxyField(String name)
	{
		return new ProxyField(object, name);
	}

	/**
	 * Field name of each object in this object's list field list.
	 */
	public List<ProxyField> getProxyFields(String list, String name)
	{
		List<ProxyField> fields = new ArrayList<>();
		for (Object item : (List<?>) getProxyField(list).getValue())
		{
			fields.add(new ProxyField((ValidationObject) item, name));
		}
		return fields;
	}
}
