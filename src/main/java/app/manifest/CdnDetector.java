/*
 * Works out which CDN node served a URL, its cache status and a provider name from HTTP response
 * headers. A static table maps each provider key to a rule holding header rules (target field,
 * header name, regex), an optional header probe and a status parser. load either reuses headers
 * cached under the rule's request headers or fetches the URL once and caches the result.
 * parseHeaders then feeds each matching header through applyHeaderRule, which fills host, type,
 * name and cache status, and then tells listeners.
 */
package app.manifest;

import network.HttpRequest;

import cdn.CdnRule;
import cdn.HeaderRule;
import cdn.HeaderRule.HeaderField;
import cdn.StatusParser;
import cdn.StatusParser.CacheStatus;

import device.Log2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CdnDetector {
  // Known CDN providers and the response headers that reveal host, type and cache status.
  private static Map<String, CdnRule> providers = new HashMap<String, CdnRule>() {
    {
      // Example: X-WR-DIAG "Host:edge1 Type:TCP_HIT" gives host edge1 and type TCP_HIT, which the
      // parser below reads as Hit.
      CdnRule cdnRule = new CdnRule("LEVEL3");
      cdnRule.addHeaderRule(new HeaderRule(HeaderField.HostAndType, "X-WR-DIAG", "Host:(.+)\\sType:(.+)")).setHeaderProbe("X-WR-DIAG", "host").setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          switch (value) {
            case "TCP_HIT":
            case "TCP_MEM_HIT":
            case "TCP_IMS_HIT":
              return StatusParser.CacheStatus.Hit;
            case "TCP_MISS":
              return StatusParser.CacheStatus.Miss;
            default:
              return StatusParser.CacheStatus.Unknown;
          }
        }
      });
      put("Level3", cdnRule);
      CdnRule cdnRule2 = new CdnRule("TELEFO");
      cdnRule2.addHeaderRule(new HeaderRule(HeaderField.HostAndType, "X-TCDN", "Host:(.+)\\sType:(.+)")).setHeaderProbe("X-TCDN", "host").setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          // Hit letters are checked first, so a value holding both kinds, such as "pm", counts as
          // Hit; a value with none of p, c, i or m is Unknown.
          return (value.contains("p") ||
            value.contains("c")) ? StatusParser.CacheStatus.Hit :
            (value.contains("i") || value.contains("m")) ? StatusParser.CacheStatus.Miss :
              StatusParser.CacheStatus.Unknown;
        }
      });
      put("Telefonica", cdnRule2);
      CdnRule cdnRule3 = new CdnRule("CLOUDFRT");
      // Example: X-Cache "Hit from cloudfront" yields type Hit from the first token. The regex
      // ignores case but the parser compares exactly, so "HIT from cloudfront" gives Unknown.
      cdnRule3.addHeaderRule(new HeaderRule(HeaderField.Host, "X-Amz-Cf-Id", "(.+)")).addHeaderRule(new HeaderRule(HeaderField.Type, "X-Cache", "(\\S+)\\s.+")).setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          if (!value.equals("Hit")) {
            if (!value.equals("Miss")) {
              return StatusParser.CacheStatus.Unknown;
            }
            return StatusParser.CacheStatus.Miss;
          }
          return StatusParser.CacheStatus.Hit;
        }
      });
      put("Cloudfront", cdnRule3);
      CdnRule cdnRule4 = new CdnRule("AKAMAI");
      // Example: X-Cache "TCP_HIT from a12.deploy.akamaitechnologies.com (x)" sets type TCP_HIT
      // and host a12. The later Type rule can overwrite type, but the Hit already resolved is
      // kept.
      cdnRule4.addHeaderRule(new HeaderRule(HeaderField.TypeAndHost, "X-Cache", "(.+)\\sfrom\\s(.+).deploy.akamaitechnologies.com\\s.+")).addHeaderRule(new HeaderRule(HeaderField.Host, "Akamai-Mon-Iucid-Del", "(.*)")).addHeaderRule(new HeaderRule(HeaderField.Type, "Akamai-Cache-Status", "(.+)\\sfrom\\schild(.*)")).setHeaderProbe("Pragma", "akamai-x-cache-on, akamai-x-cache-remote-on, akamai-x-check-cacheable, akamai-x-get-cache-key, akamai-x-get-extracted-values, akamai-x-get-ssl-client-session-id, akamai-x-get-true-cache-key, akamai-x-serial-no, akamai-x-get-request-id, akamai-x-get-nonces,akamai-x-get-client-ip, akamai-x-feo-trace").setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          if (!value.equals("TCP_HIT")) {
            if (!value.equals("Miss")) {
              return StatusParser.CacheStatus.Unknown;
            }
            return StatusParser.CacheStatus.Miss;
          }
          return StatusParser.CacheStatus.Hit;
        }
      });
      put("Akamai", cdnRule4);
      CdnRule cdnRule5 = new CdnRule("HIGHNEGR");
      // Example: X-HW "123.abc.m,456.nyc.x" is matched past the last comma, giving host nyc and
      // type x, which reads as Hit. Any type other than c or x reads as Miss, never Unknown.
      cdnRule5.addHeaderRule(new HeaderRule(HeaderField.HostAndType, "X-HW", ".+,[0-9]+\\.(.+)\\.(.+)")).setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          return (value.equals("c") || value.equals("x")) ? StatusParser.CacheStatus.Hit :
            StatusParser.CacheStatus.Miss;
        }
      });
      put("Highwindws", cdnRule5);
      CdnRule cdnRule6 = new CdnRule("FASTLY");
      cdnRule6.addHeaderRule(new HeaderRule(HeaderField.Host, "X-Served-By", "([^,\\s]+)$")).addHeaderRule(new HeaderRule(HeaderField.Type, "X-Cache", "([^,\\s]+)$")).setHeaderProbe("X-WR-DIAG", "host").setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          if (!value.equals("HIT")) {
            if (!value.equals("MISS")) {
              return StatusParser.CacheStatus.Unknown;
            }
            return StatusParser.CacheStatus.Miss;
          }
          return StatusParser.CacheStatus.Hit;
        }
      });
      put("Fastly", cdnRule6);
      CdnRule cdnRule7 = new CdnRule("AMAZON");
      cdnRule7.addHeaderRule(new HeaderRule(HeaderField.Host, "X-AMZ-CF-POP", "(.+)")).addHeaderRule(new HeaderRule(HeaderField.Type, "X-Cache", "(\\S+)\\s.+")).setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          if (!value.equals("Hit")) {
            if (!value.equals("Miss")) {
              return StatusParser.CacheStatus.Unknown;
            }
            return StatusParser.CacheStatus.Miss;
          }
          return StatusParser.CacheStatus.Hit;
        }
      });
      put("Amazon", cdnRule7);
      // Header names of the balancer rule are set at runtime.
      CdnRule cdnRule8 = new CdnRule(null);
      // The host rule sits at index 0 and the name rule at index 1, the order the static balancer
      // setters depend on. Until they are called, the null header names match nothing, and with no
      // status parser the cache status stays Unknown.
      cdnRule8.addHeaderRule(new HeaderRule(HeaderField.Host, null, "(.+)")).addHeaderRule(new HeaderRule(HeaderField.Name, null, "(.+)"));
      put("Balancer", cdnRule8);
      CdnRule cdnRule9 = new CdnRule("EDGECAST");
      cdnRule9.addHeaderRule(new HeaderRule(HeaderField.Host, "Server", ".+\\((.+)\\/.+")).addHeaderRule(new HeaderRule(HeaderField.Type, "X-Cache", "(.+)")).setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          // Only the exact value HIT gives Hit; MISS and every other value give Miss, so this
          // parser never returns Unknown.
          int match = -1;
          int hashCode = value.hashCode();
          if (hashCode != 71539) {
            if (hashCode == 2366716 && value.equals("MISS")) {
              match = 1;
            }
          } else if (value.equals("HIT")) {
            match = 0;
          }
          return match != 0 ? StatusParser.CacheStatus.Miss : StatusParser.CacheStatus.Hit;
        }
      });
      put("Edgecast", cdnRule9);
      CdnRule cdnRule10 = new CdnRule("NOSOTT");
      cdnRule10.addHeaderRule(new HeaderRule(HeaderField.Host, "X-NOS-Server", "(.+)")).addHeaderRule(new HeaderRule(HeaderField.Type, "X-Cache", "(.*)")).setStatusParser(new StatusParser() {
        @Override
        public StatusParser.CacheStatus parse(String value) {
          if (!value.equals("Hit")) {
            if (!value.equals("Miss")) {
              return StatusParser.CacheStatus.Unknown;
            }
            return StatusParser.CacheStatus.Miss;
          }
          return StatusParser.CacheStatus.Hit;
        }
      });
      put("NosOtt", cdnRule10);
    }
  };
  /**
   * Response headers keyed by the request headers that produced them. The map comes from load and
   * may be shared by the caller across detectors, so rules sending the same request headers reuse
   * one response.
   */
  private Map<Map<String, String>, Map<String, List<String>>> cachedHeaders;
  private String host;
  private List<DetectorListener> listeners = new ArrayList();
  private CacheStatus cacheStatus = CacheStatus.Unknown;
  private String type;
  private CdnRule rule;
  /**
   * Reset to the rule's name on every accepted header, so an upper-cased value from a Name rule
   * survives only if no later rule is accepted.
   */
  private String name;

  private CdnDetector(CdnRule cdnRule) {
    rule = cdnRule;
  }

  /**
   * Keys are display names such as Level3 or Akamai, matched exactly; an unknown key gives null,
   * not a detector.
   */
  public static CdnDetector forProvider(String provider) {
    CdnRule rule = providers.get(provider);
    if (rule == null) {
      return null;
    }
    return new CdnDetector(rule);
  }

  private void notifyListeners() {
    for (DetectorListener detectorListener : listeners) {
      detectorListener.onDetected(this);
    }
  }

  /**
   * Applies one header rule to one header value. The regex is compiled case-insensitively on each
   * call. A bad pattern is logged and skipped, as are null or empty values, values the pattern
   * does not match as a whole, and an empty first group.
   */
  private void applyHeaderRule(HeaderRule headerRule, String value) {
    Pattern pattern;
    try {
      pattern = Pattern.compile(headerRule.pattern, Pattern.CASE_INSENSITIVE);
    } catch (PatternSyntaxException e) {
      Log2.error("Resource parser: error compiling regex: " + headerRule.pattern);
      return;
    }

    if (value == null || value.length() == 0) {
      Log2.warn("Header value is null or empty");
      return;
    }

    Matcher matcher = pattern.matcher(value);
    if (!matcher.matches()) {
      matcher.find();
      if (!matcher.matches()) {
        return;
      }
    }

    String firstGroup = matcher.group(1);
    if (firstGroup == null || firstGroup.length() == 0) {
      return;
    }

    name = rule.getName();
    switch (headerRule.field) {
      case Host:
        host = firstGroup;
        break;
      case Type:
        type = firstGroup;
        break;
      case HostAndType:
        host = firstGroup;
        type = matcher.group(2);
        break;
      case TypeAndHost:
        type = firstGroup;
        host = matcher.group(2);
        break;
      case Name:
        name = firstGroup.toUpperCase(Locale.US);
        break;
      default:
        break;
    }

    // The cache status is resolved only once, from the first known type.
    if (type == null) return;
    // A parser result of Unknown leaves the status open, so a later rule's type can still settle
    // it; a Hit or Miss is never replaced.
    if (this.cacheStatus != CacheStatus.Unknown) return;
    StatusParser statusParser = rule.getStatusParser();
    if (statusParser != null) {
      cacheStatus = statusParser.parse(type);
    }
  }

  private void parseHeaders(Map<String, List<String>> responseHeaders) {
    for (HeaderRule headerRule : rule.getHeaderRules()) {
      for (Map.Entry<String, List<String>> responseHeaderField : responseHeaders.entrySet()) {
        // Header names must equal the rule's header name exactly, case included, and a null rule
        // name never matches. Only the first value of each header is read. Rules run in list
        // order, which decides what later rules overwrite.
        if ((headerRule.headerName != null && headerRule.headerName.equals(responseHeaderField.getKey()))) {
          applyHeaderRule(headerRule, responseHeaderField.getValue().get(0));
        }
      }
    }
    // Listeners are told even when no rule matched, leaving the fields null or Unknown.
    notifyListeners();
  }

  /**
   * Sends one request with the rule's method and request headers and no retries. A successful
   * response is cached before parsing, so later loads with the same request headers skip the
   * network.
   */
  private void fetchHeaders(String url) {
    HttpRequest request = this.createRequest(url, null);
    request.setMethod(rule.getMethod());
    request.setRequestHeaders(rule.getRequestHeaders());
    request.setMaxRetries(0);
    request.addListener(new HttpRequest.ResponseListener() {
      @Override
      public void onSuccess(HttpURLConnection connection, String url, Map<String, Object> details, Map<String, List<String>> params) {
        Map<String, List<String>> headers = connection.getHeaderFields();
        cachedHeaders.put(rule.getRequestHeaders(), headers);
        parseHeaders(headers);
      }
    });
    request.addHandler(new HttpRequest.ResponseHandler() {
      @Override
      public void onAttempt(HttpURLConnection connection) {
        // Listeners are also notified from the onAttempt callback, seeing whatever fields are set
        // at that point.
        notifyListeners();
      }

      @Override
      public void onFinished() {
      }
    });
    request.retry();
  }

  /**
   * Both setters change the shared static Balancer rule, so they affect every detector for that
   * provider, including ones already created.
   */
  public static void setBalancerNameHeader(String header) {
    providers.get("Balancer").getHeaderRules().get(1).headerName = header;
  }

  public static void setBalancerHostHeader(String header) {
    providers.get("Balancer").getHeaderRules().get(0).headerName = header;
  }

  public void addListener(DetectorListener l) {
    listeners.add(l);
  }

  HttpRequest createRequest(String url, String path) {
    return new HttpRequest(url, path);
  }

  public String getName() {
    return this.name;
  }

  public String getHost() {
    return this.host;
  }

  public CacheStatus getCacheStatus() {
    return this.cacheStatus;
  }

  public String getType() {
    return this.type;
  }

  /**
   * cachedHeaders must be assigned before fetching because the success listener writes into it. On
   * a cache hit, parsing and listener calls happen inside load itself.
   */
  public void load(String url, Map<Map<String, String>, Map<String, List<String>>> cachedHeaders) {
    // Without a caller map, a private one is used, so fetched headers are kept only for this
    // detector.
    if (cachedHeaders == null) {
      cachedHeaders = new HashMap<Map<String, String>, Map<String, List<String>>>();
    }

    this.cachedHeaders = cachedHeaders;

    // Reuse headers already fetched with the same request headers.
    Map<String, List<String>> cachedHeader = cachedHeaders.get(rule.getRequestHeaders());
    if (cachedHeader != null) {
      parseHeaders(cachedHeader);
    } else {
      fetchHeaders(url);
    }
  }

  public interface DetectorListener {
    void onDetected(CdnDetector detector);
  }
}
