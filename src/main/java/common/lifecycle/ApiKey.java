/*
 * Immutable key that combines an API, its options and a string key. The hash is taken from
 * Objects.b at construction and returned by hashCode. equals compares the same three fields with
 * Objects.a, so keys that are equal also hash alike.
 */
package common.lifecycle;

import api.Api;

import internal.Objects;

/**
 * Identifies an API together with its options and key; the hash is computed once.
 *
 * @param <O> the API options type
 */
public final class ApiKey<O extends Api.ApiOptions> {

	private final Api<O> api;
	private final O options;
	private final String key;
	private final int hash;

	private ApiKey(Api<O> api, O options, String key) {
		this.api = api;
		this.options = options;
		this.key = key;
		this.hash = Objects.b(api, options, key);
	}

	public static <O extends Api.ApiOptions> ApiKey<O> create(Api<O> api, O options, String key) {
		return new ApiKey<O>(api, options, key);
	}

	public final String getApiName() {
		return api.b();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		// The raw instanceof check accepts keys of any options type, so equality rests only on the
		// three field comparisons.
		if (!(obj instanceof ApiKey)) {
			return false;
		}
		ApiKey<?> other = (ApiKey<?>) obj;

		return Objects.a(api, other.api)
				&& Objects.a(options, other.options)
				&& Objects.a(key, other.key);
	}

	@Override
	public final int hashCode() {
		return hash;
	}

}
