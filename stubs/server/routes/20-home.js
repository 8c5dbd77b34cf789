// stand-in: the store and home feed endpoints (seed: data/home.json): app settings, home feed,
// pages of store items (sorting, filtering, paging), categories, search, course details,
// continue watching, membership and notifications.
module.exports = (app) => {
  const data = app.data.home;
  const items = data.courses;
  const byId = (id) => items.find((c) => c.bookId === id);
  const userName = (id) => {
    const users = (app.data.onboarding && app.data.onboarding.users) || [];
    const u = users.find((x) => x.id === id);
    return u ? u.fname : '';
  };
  // what a store card needs (no server-only fields)
  const card = (c) => {
    const { category, createdDate, freeOnSignup, coverVersion, description, chapters, ...rest } = c;
    return rest;
  };
  const page = (list, q) => {
    const limit = Math.max(0, parseInt(q.limit || '10', 10));
    const skip = Math.max(0, parseInt(q.skip || '0', 10));
    return { subHome: { total: list.length, data: list.slice(skip, skip + limit).map(card) } };
  };
  const inCategory = (c, path) => c.category === path || c.category.startsWith(path + '/');
  const sorters = {
    popularCourse: (a, b) => b.userCount - a.userCount,
    createdDate: (a, b) => b.createdDate.localeCompare(a.createdDate),
    topRated: (a, b) => parseFloat(b.rating) - parseFloat(a.rating) || b.totalRatings - a.totalRatings,
  };

  app.route('GET', '/v1/app/config', (req) => {
    const id = app.auth(req);
    if (!id) return { config: data.config, user: {} };
    const member = data.members[id];
    return {
      config: data.config,
      user: {
        id, name: userName(id), premium: !!(member && member.premium),
        membership: member ? { status: member.status } : undefined,
        cartCount: data.cartCounts[id] || 0,
      },
    };
  });

  // the admin's switch of the config (a test's own call, as /stub/app/settings is for the settings)
  app.route('PUT', '/stub/app/config', (req) => Object.assign(data.config, req.body || {}));

  app.route('GET', '/v1/store/home', () => {
    const courses = items.filter((c) => c.courseType === 'course');
    const labels = [...new Set(courses.map((c) => c.category.split('/')[0]))];
    return {
      storeFilters: data.storeFilters.map((f) => ({ id: f.id, title: f.title })),
      cloudFrontDomain: data.cloudFrontDomain,
      courseCount: courses.length,
      categories: labels.map((label) => {
        const list = courses.filter((c) => inCategory(c, label));
        return { label, count: list.length,
          courses: list.slice(0, 3).map((c) => ({ id: c.bookId, coverVersion: c.coverVersion, defaultCover: null })) };
      }),
    };
  });

  // one page of store items: packages only with type=package, else courses; a store filter,
  // a category path or a title query narrows them; sortBy orders them (freeOnSignup keeps the free
  // ones), sortDir=asc turns the order round
  app.route('GET', '/v1/store/items', (req) => {
    const q = req.query;
    let list = items.filter((c) => (q.type === 'package' ? c.courseType === 'package' : c.courseType === 'course'));
    if (q.filterId) {
      const filter = data.storeFilters.find((f) => f.id === q.filterId);
      if (!filter) return app.reply(404, { message: 'no such store filter' });
      list = list.filter((c) => filter.courseIds.includes(c.bookId));
    }
    if (q.category) list = list.filter((c) => inCategory(c, q.category));
    if (q.query) list = list.filter((c) => c.title.toLowerCase().includes(q.query.toLowerCase()));
    if (q.sortBy === 'freeOnSignup') list = list.filter((c) => c.freeOnSignup);
    else if (q.sortBy && sorters[q.sortBy]) list = [...list].sort(sorters[q.sortBy]);
    else if (q.sortBy) return app.reply(400, { message: 'unknown sortBy ' + q.sortBy });
    if (q.sortDir === 'asc') list = [...list].reverse();
    return page(list, q);
  });

  // the categories one level below breadCrum (a/b/c path; none: the top level), with counts
  app.route('GET', '/v1/store/categories', (req) => {
    const parent = req.query.breadCrum ? req.query.breadCrum.split('/') : [];
    const courses = items.filter((c) => c.courseType === 'course');
    const children = new Map();
    for (const c of courses) {
      const path = c.category.split('/');
      if (path.length <= parent.length || parent.some((p, i) => path[i] !== p)) continue;
      const name = path[parent.length];
      if (!children.has(name)) children.set(name, []);
      children.get(name).push(c);
    }
    return [...children.entries()].map(([title, list]) => ({
      title, breadCrum: [...parent, title], queryData: '', level: parent.length + 1, count: list.length,
      courseId: list[0].bookId, courseCoverVersion: list[0].coverVersion, defaultCover: null,
    }));
  });

  // the items whose title holds the text; a tab (courses, packages) keeps only that kind
  const matching = (text, tab) => {
    const t = String(text || '').trim().toLowerCase();
    return t ? items.filter((c) => c.title.toLowerCase().includes(t) && (!tab || c.courseType + 's' === tab)) : [];
  };
  app.route('GET', '/v1/store/search/suggestions', (req) =>
    matching(req.query.search, req.query.tab).slice(0, 8).map((c) => ({ title: c.title, webUrlId: c.webUrlId })));
  app.route('GET', '/v1/store/search', (req) => page(matching(req.query.query, req.query.tab), { limit: 50 }));

  app.route('GET', '/v1/store/courses/:webUrlId', (req) => {
    const c = items.find((x) => x.webUrlId === req.params.webUrlId);
    if (!c) return app.reply(404, { message: 'no such course' });
    return { ...card(c), description: c.description };
  });

  const enrolled = (req) => {
    const id = app.auth(req);
    return id ? (data.enrolments[id] || []) : null;
  };
  app.route('GET', '/v1/user/continue-watching', (req) => {
    const list = enrolled(req);
    if (!list) return app.reply(401, { message: 'login required' });
    return { data: list.map((e) => ({ ...card(byId(e.courseId)), courseProgress: e.courseProgress, expired: !!e.expired })) };
  });
  app.route('GET', '/v1/courses/:courseId/toc', (req) => {
    const list = enrolled(req);
    if (!list) return app.reply(401, { message: 'login required' });
    if (!list.some((e) => e.courseId === req.params.courseId)) return app.reply(403, { message: 'not enrolled' });
    const c = byId(req.params.courseId);
    return { title: c.title, chapters: c.chapters };
  });
  app.route('GET', '/v1/packages/:packageId/courses', (req) => {
    const list = enrolled(req);
    if (!list) return app.reply(401, { message: 'login required' });
    if (!list.some((e) => e.courseId === req.params.packageId)) return app.reply(403, { message: 'not enrolled' });
    return byId(req.params.packageId).coursesPackage.map((p) => card(byId(p.id)));
  });
  app.route('GET', '/v1/notifications', (req) => {
    const id = app.auth(req);
    if (!id) return app.reply(401, { message: 'login required' });
    return data.notifications[id] || [];
  });

  app.route('GET', '/v1/membership', () => data.membership);
};
